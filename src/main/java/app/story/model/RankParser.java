/*
 * Splits a string on the literal "||" separator into a RankRoute made of a name, an optional
 * integer value and a router.
 */
package app.story.model;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class RankParser {
    @Nullable
    public static final RankRoute parseRank(@Nullable String str) {
        if (str == null) {
            return null;
        }
        List parts = StringsKt.split(str, new String[]{"||"}, false, 0);
        if (parts == null) {
            return null;
        }
        // Three or more pieces: the middle piece is parsed as the value, so "top||5||page" gives
        // name "top", value 5 and router "page". A non-numeric middle piece gives a null value,
        // and pieces after the third are dropped.
        if (parts.size() >= 3) {
            String rankValText = (String) CollectionsKt.getOrNull(parts, 1);
            return new RankRoute((String) CollectionsKt.getOrNull(parts, 0),
                    rankValText != null ? StringsKt.toIntOrNull(rankValText) : null,
                    (String) CollectionsKt.getOrNull(parts, 2));
        }
        // Fewer pieces: the value is null and the second piece becomes the router, so "top||page"
        // routes to "page" and a bare "top" has a null router.
        return new RankRoute((String) CollectionsKt.getOrNull(parts, 0), null, (String) CollectionsKt.getOrNull(parts, 1));
    }
}
