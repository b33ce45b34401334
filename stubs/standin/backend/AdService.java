package standin.backend;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ad service that fills the app's ad slots. The app's code names no host or path
 * for it, so it is served in process rather than by the HTTP server of this package. It holds a
 * small set of ads built in code, each for one slot (the position the app asks for) and an age
 * range, and answers a slot's ads for the request's "age" parameter, at most limit of them, in the
 * order they are placed; a slot with no ad for the request gets an empty list. Each ad's image is a
 * generated cover and the voice ad's sound a generated tone ({@link Media}), both as data: URIs, so
 * they load without a network.
 */
public final class AdService {

    /** One ad placed in a slot. */
    public static final class Ad {
        public final long id;
        /** The placement rule that put the ad in its slot. */
        public final String rule;
        public final String position;
        /** The image (data:image/png). */
        public final String image;
        /** Where a tap on the ad goes: an app route or a page of the app's scheme. */
        public final String link;
        /** The sound a voice ad plays (data:audio/wav), or null. */
        public final String audio;
        /** How often the ad may show before the app asks again. */
        public final int count;
        final int minAge;
        final int maxAge;

        Ad(long id, String rule, String position, String link, boolean voice, int count, int minAge, int maxAge) {
            this.id = id;
            this.rule = rule;
            this.position = position;
            this.image = "data:image/png;base64," + Base64.getEncoder().encodeToString(Media.cover("ad" + id, 64));
            this.link = link;
            this.audio = voice ? "data:audio/wav;base64," + Base64.getEncoder().encodeToString(Media.tone(660, 1)) : null;
            this.count = count;
            this.minAge = minAge;
            this.maxAge = maxAge;
        }
    }

    private static final List<Ad> ADS = List.of(
            new Ad(101, "launch", "hd_preload", "ilisten:///topic/info?id=21", false, 1, 0, 99),
            new Ad(201, "topic-banner", "hd_special", "ilisten:///topic/info?id=21", false, 1, 0, 99),
            new Ad(202, "topic-banner", "hd_special", "ilisten:///topic/info?id=22", false, 1, 0, 99),
            new Ad(301, "list-banner", "hd_tabulation", "ilisten:///topic/info?id=21", false, 1, 0, 99),
            new Ad(401, "vip-tips", "hd_audioinfotips", "ilisten:///category/info?id=11&title=Bedtime", false, 1, 0, 99),
            new Ad(501, "mine-young", "mine", "ilisten:///topic/info?id=21", false, 1, 0, 6),
            new Ad(502, "mine-older", "mine", "ilisten:///topic/info?id=22", false, 1, 7, 99),
            new Ad(601, "paster", "hd_playpagepasterad", "ilisten:///topic/info?id=22", true, 3, 0, 99),
            new Ad(701, "home-left", "hd_homepagetop1", "ilisten:///topic/info?id=21", false, 1, 0, 99),
            new Ad(702, "home-story", "hd_homestorytop3", "ilisten:///category/info?id=11&title=Bedtime", false, 1, 0, 99),
            new Ad(703, "home-knowledge", "hd_homeknowledgetop4", "ilisten:///topic/info?id=22", false, 1, 0, 99),
            new Ad(704, "home-popup", "hd_homepagescreen", "ilisten:///topic/info?id=21", false, 1, 0, 99));

    private AdService() {
    }

    /**
     * The ads of a slot for a request: those placed at position whose age range holds params' "age"
     * (any age when it is missing or not a number), at most limit of them when limit is above 0.
     */
    public static List<Ad> fetch(String position, Integer limit, Map<String, String> params) {
        Double age = null;
        try {
            String a = params == null ? null : params.get("age");
            age = a == null ? null : Double.valueOf(a);
        } catch (NumberFormatException ignored) {
            // an age that is not a number filters nothing
        }
        List<Ad> out = new ArrayList<>();
        for (Ad ad : ADS) {
            if (!ad.position.equals(position)) continue;
            if (age != null && (age < ad.minAge || age > ad.maxAge)) continue;
            if (limit != null && limit > 0 && out.size() >= limit) break;
            out.add(ad);
        }
        return Collections.unmodifiableList(out);
    }
}
