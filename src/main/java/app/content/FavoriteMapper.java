/*
 * Converts favorite API results into ChapterItem rows, one row per entry and in the same order.
 * Audio results become rows tagged "A" and video results rows tagged "V". In both, authorization
 * and content kind are derived from the entry's buy type through ContentKindUtils. A null result
 * or a null inner list gives an empty list rather than null.
 */
package app.content;

import app.model.ContentKindUtils;

import com.seldatra.ilisten.mine.repo.api.result.AudioFavoriteResult;
import com.seldatra.ilisten.mine.repo.api.result.FavoriteVideoListResult;
import com.seldatra.ilisten.mine.repo.api.result.VideoListBean;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteMapper {
    @NotNull
    public static final List<ChapterItem> toAudioItems(@Nullable AudioFavoriteResult data) {
        // Null data and a null audio list are treated alike.
        List<AudioFavoriteResult.AudioResult> audios = data == null ? null : data.getAudios();
        if (audios == null) {
            return CollectionsKt.emptyList();
        }
        // For a List this presizes to its size; 10 is only the fallback for non-collection
        // iterables.
        ArrayList<ChapterItem> list = new ArrayList<ChapterItem>(CollectionsKt.collectionSizeOrDefault(audios, 10));
        for (AudioFavoriteResult.AudioResult it : audios) {
            ChapterItem item = new ChapterItem();
            AudioFavoriteResult.AudioInfo audioInfo = it.getAudio_info();
            // An entry without audio_info still yields a row, holding only the route URL and
            // ChapterItem defaults.
            if (audioInfo != null) {
                // The numeric audio id is turned into its decimal string, so id 42 becomes "42".
                item.setId(String.valueOf(audioInfo.getAudio_id()));
                item.setIcon(audioInfo.getAudio_icon());
                item.setName(audioInfo.getAudio_name());
                item.setIntro(audioInfo.getAudio_intro());
                item.setAuthType(ContentKindUtils.toAuthType(audioInfo.getBuy_type()));
                item.setChapter_count(audioInfo.getChapter_count());
                item.setContentType("A");
                // Content kind uses both the kind string and the buy type, so the same string can
                // map differently per buy type.
                item.setContentKind(ContentKindUtils.toContentKind(audioInfo.getContentKindStr(), audioInfo.getBuy_type()));
            }
            // Set outside the null check, so every row carries the entry's route URL, even one
            // with no info.
            item.setRouteUrl(it.getRoute_url());
            list.add(item);
        }
        return list;
    }

    @NotNull
    public static final List<ChapterItem> toVideoItems(@Nullable FavoriteVideoListResult data) {
        List<VideoListBean> list = data == null ? null : data.getVideo_list();
        if (list == null) {
            return CollectionsKt.emptyList();
        }
        // Presized to the video list's size, as in the audio mapping.
        ArrayList<ChapterItem> items = new ArrayList<ChapterItem>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (VideoListBean it : list) {
            ChapterItem item = new ChapterItem();
            VideoListBean.VideoInfo videoInfo = it.getVideo_info();
            // Unlike audio rows, video rows get no chapter count and the id is used as returned,
            // without conversion.
            if (videoInfo != null) {
                item.setId(videoInfo.getVideo_id());
                item.setName(videoInfo.getVideo_name());
                item.setIntro(videoInfo.getVideo_intro());
                item.setIcon(videoInfo.getVideo_img());
                item.setAuthType(ContentKindUtils.toAuthType(videoInfo.getBuy_type()));
                item.setContentKind(ContentKindUtils.toContentKind(videoInfo.getContentKindStr(), videoInfo.getBuy_type()));
                item.setContentType("V");
            }
            // Applied to every row, including those whose video_info was null.
            item.setRouteUrl(it.getRoute_url());
            items.add(item);
        }
        return items;
    }
}
