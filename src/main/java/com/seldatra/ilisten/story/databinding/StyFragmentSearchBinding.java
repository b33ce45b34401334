/*
 * Holds typed references to the views of the sty_fragment_search layout, so a screen can reach
 * them without looking up ids itself. Callers either inflate the layout through inflate or wrap a
 * view tree that already exists through bind, and both paths end in bind. bind looks up every
 * required child by id in a fixed order and passes the results to the constructor, which only
 * stores them. If any view is missing, no binding is built and a NullPointerException names the
 * first id that was not found.
 */
package com.seldatra.ilisten.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.seldatra.android.widget.flowlayout.TagFlowLayout;
import com.seldatra.ilisten.story.R;
import com.seldatra.ilisten.story.ui.view.CirclePackingView;
import com.seldatra.ilisten.story.ui.view.SearchView;

/**
 * Each field is final and set once by the constructor, so an instance is a fixed snapshot of one
 * inflated view tree and stays valid only as long as that tree is used.
 */
public final class StyFragmentSearchBinding implements ViewBinding {
  /**
   * The root of the layout, returned by getRoot; bind fills it by casting the view it was given,
   * not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout areaHistory;

  @NonNull
  public final ConstraintLayout areaHotSearch;

  @NonNull
  public final Space areaSpace;

  @NonNull
  public final ConstraintLayout areaTopList;

  @NonNull
  public final Barrier barHistory;

  @NonNull
  public final Barrier brrTop;

  @NonNull
  public final AppCompatTextView btnHistoryClear;

  @NonNull
  public final AppCompatTextView btnHotSearchRefresh;

  @NonNull
  public final CirclePackingView circlePacking;

  @NonNull
  public final ConstraintLayout clRight;

  /**
   * This is the same object as rootView, because bind casts the root view itself rather than
   * searching for a child with this id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Guideline gdlMid;

  @NonNull
  public final Group grpAreaHotSearch;

  @NonNull
  public final AppCompatImageView hintHistoryEmpty;

  @NonNull
  public final TagFlowLayout historyFlowLayout;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final TextView hotSearchTitle;

  @NonNull
  public final AppCompatImageView icoHotSearchRefresh;

  /**
   * Typed as a plain View, so callers can only use View methods on it without casting.
   */
  @NonNull
  public final View rightArea;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FragmentContainerView searchResultContainer;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Space spcTop;

  @NonNull
  public final TabLayout topTabLayout;

  @NonNull
  public final ViewPager2 topViewPager;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final Guideline vTb;

  /**
   * Stores the arguments and nothing else, with no null checks, so the NonNull guarantees on the
   * fields rest on bind having checked each lookup first.
   */
  public StyFragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout areaHistory, @NonNull ConstraintLayout areaHotSearch,
      @NonNull Space areaSpace, @NonNull ConstraintLayout areaTopList, @NonNull Barrier barHistory,
      @NonNull Barrier brrTop, @NonNull AppCompatTextView btnHistoryClear,
      @NonNull AppCompatTextView btnHotSearchRefresh, @NonNull CirclePackingView circlePacking,
      @NonNull ConstraintLayout clRight, @NonNull ConstraintLayout rootLayout,
      @NonNull Guideline gdlMid, @NonNull Group grpAreaHotSearch,
      @NonNull AppCompatImageView hintHistoryEmpty, @NonNull TagFlowLayout historyFlowLayout,
      @NonNull TextView historyTitle, @NonNull TextView hotSearchTitle,
      @NonNull AppCompatImageView icoHotSearchRefresh, @NonNull View rightArea,
      @NonNull NestedScrollView scrollView, @NonNull FragmentContainerView searchResultContainer,
      @NonNull SearchView searchView, @NonNull Space spcTop, @NonNull TabLayout topTabLayout,
      @NonNull ViewPager2 topViewPager, @NonNull AppCompatTextView txtTitle, @NonNull Guideline vTb) {
    this.rootView = rootView;
    this.areaHistory = areaHistory;
    this.areaHotSearch = areaHotSearch;
    this.areaSpace = areaSpace;
    this.areaTopList = areaTopList;
    this.barHistory = barHistory;
    this.brrTop = brrTop;
    this.btnHistoryClear = btnHistoryClear;
    this.btnHotSearchRefresh = btnHotSearchRefresh;
    this.circlePacking = circlePacking;
    this.clRight = clRight;
    this.rootLayout = rootLayout;
    this.gdlMid = gdlMid;
    this.grpAreaHotSearch = grpAreaHotSearch;
    this.hintHistoryEmpty = hintHistoryEmpty;
    this.historyFlowLayout = historyFlowLayout;
    this.historyTitle = historyTitle;
    this.hotSearchTitle = hotSearchTitle;
    this.icoHotSearchRefresh = icoHotSearchRefresh;
    this.rightArea = rightArea;
    this.scrollView = scrollView;
    this.searchResultContainer = searchResultContainer;
    this.searchView = searchView;
    this.spcTop = spcTop;
    this.topTabLayout = topTabLayout;
    this.topViewPager = topViewPager;
    this.txtTitle = txtTitle;
    this.vTb = vTb;
  }

  /**
   * Required by ViewBinding, this returns the layout root that a fragment or activity hands to the
   * framework as its content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StyFragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is not attached, and the layout parameters written on
    // the root element have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that fit it; attaching is
    // always false here because LayoutInflater returns the parent, not the layout root, when it
    // attaches. The attach step is therefore done by hand below, so the binding always wraps the
    // layout root.
    View root = inflater.inflate(R.layout.sty_fragment_search, parent, false);
    // When attachToParent is true, parent must not be null, otherwise the addView call fails with
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // From here on, freshly inflated views go through the same checks as an existing tree.
    return bind(root);
  }

  @NonNull
  public static StyFragmentSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // Any break out of this labelled block skips the return and falls through to the exception
    // below, with id still holding the lookup that failed. Lookups run top to bottom, so if
    // several views are missing, only the first one in this order is reported.
    missingId: {
      id = R.id.areaHistory;
      // ViewBindings.findChildViewById searches the children of rootView for the id and returns
      // null when none matches, which is the only case that triggers a break.
      ConstraintLayout areaHistory = ViewBindings.findChildViewById(rootView, id);
      if (areaHistory == null) {
        break missingId;
      }

      id = R.id.areaHotSearch;
      ConstraintLayout areaHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (areaHotSearch == null) {
        break missingId;
      }

      id = R.id.areaSpace;
      Space areaSpace = ViewBindings.findChildViewById(rootView, id);
      if (areaSpace == null) {
        break missingId;
      }

      id = R.id.areaTopList;
      ConstraintLayout areaTopList = ViewBindings.findChildViewById(rootView, id);
      if (areaTopList == null) {
        break missingId;
      }

      id = R.id.barHistory;
      Barrier barHistory = ViewBindings.findChildViewById(rootView, id);
      if (barHistory == null) {
        break missingId;
      }

      id = R.id.brrTop;
      Barrier brrTop = ViewBindings.findChildViewById(rootView, id);
      if (brrTop == null) {
        break missingId;
      }

      id = R.id.btnHistoryClear;
      AppCompatTextView btnHistoryClear = ViewBindings.findChildViewById(rootView, id);
      if (btnHistoryClear == null) {
        break missingId;
      }

      id = R.id.btnHotSearchRefresh;
      AppCompatTextView btnHotSearchRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnHotSearchRefresh == null) {
        break missingId;
      }

      id = R.id.circlePacking;
      CirclePackingView circlePacking = ViewBindings.findChildViewById(rootView, id);
      if (circlePacking == null) {
        break missingId;
      }

      id = R.id.clRight;
      ConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      // No lookup is needed here, since the root is already in hand; the cast throws a
      // ClassCastException if the root view is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The resource id name and the field name can differ, as gdl_mid and gdlMid do, and the
      // lookup always goes by the resource id.
      id = R.id.gdl_mid;
      Guideline gdlMid = ViewBindings.findChildViewById(rootView, id);
      if (gdlMid == null) {
        break missingId;
      }

      id = R.id.grpAreaHotSearch;
      Group grpAreaHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (grpAreaHotSearch == null) {
        break missingId;
      }

      id = R.id.hintHistoryEmpty;
      AppCompatImageView hintHistoryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (hintHistoryEmpty == null) {
        break missingId;
      }

      id = R.id.historyFlowLayout;
      TagFlowLayout historyFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyFlowLayout == null) {
        break missingId;
      }

      id = R.id.historyTitle;
      TextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.hotSearchTitle;
      TextView hotSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchTitle == null) {
        break missingId;
      }

      id = R.id.icoHotSearchRefresh;
      AppCompatImageView icoHotSearchRefresh = ViewBindings.findChildViewById(rootView, id);
      if (icoHotSearchRefresh == null) {
        break missingId;
      }

      // The field is rightArea, but the lookup uses the id right_area.
      id = R.id.right_area;
      View rightArea = ViewBindings.findChildViewById(rootView, id);
      if (rightArea == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.searchResultContainer;
      FragmentContainerView searchResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchResultContainer == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.spcTop;
      Space spcTop = ViewBindings.findChildViewById(rootView, id);
      if (spcTop == null) {
        break missingId;
      }

      // The ids top_tab_layout, top_viewPager and txt_title fill the fields topTabLayout,
      // topViewPager and txtTitle.
      id = R.id.top_tab_layout;
      TabLayout topTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTabLayout == null) {
        break missingId;
      }

      id = R.id.top_viewPager;
      ViewPager2 topViewPager = ViewBindings.findChildViewById(rootView, id);
      if (topViewPager == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.vTb;
      Guideline vTb = ViewBindings.findChildViewById(rootView, id);
      if (vTb == null) {
        break missingId;
      }

      // This is reached only when all 26 child lookups succeeded. rootView is cast again here and
      // also passed as rootLayout, so both fields refer to the same view.
      return new StyFragmentSearchBinding((ConstraintLayout) rootView, areaHistory, areaHotSearch,
          areaSpace, areaTopList, barHistory, brrTop, btnHistoryClear, btnHotSearchRefresh,
          circlePacking, clRight, rootLayout, gdlMid, grpAreaHotSearch, hintHistoryEmpty,
          historyFlowLayout, historyTitle, hotSearchTitle, icoHotSearchRefresh, rightArea,
          scrollView, searchResultContainer, searchView, spcTop, topTabLayout, topViewPager,
          txtTitle, vTb);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // missing areaSpace gives a message ending in id/areaSpace rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
