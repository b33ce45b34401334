package com.seldatra.android.share.wx;

public final class R {
public static final class drawable {
  public static final int umeng_socialize_wxcircle=2131231624;
  public static final int umeng_socialize_wechat=2131231623;
  public static final int umeng_socialize_fav=2131231622;

  /**
   * The private constructor blocks instances, since the class only holds resource id constants.
   */
  private drawable() {}
}

    private R() {}
}
