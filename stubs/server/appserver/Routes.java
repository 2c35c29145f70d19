package appserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The paths the stand-in answers, each result computed from the call. */
final class Routes {

    private Routes() {
    }

    static void install(AppServer server) {
        // Words that chat input must not hold: the stand-in keeps none, so the list is empty.
        server.route("/papp/ai_video/query_risk_words", call -> {
            Map<String, Object> result = new LinkedHashMap<>();
            List<String> words = new ArrayList<>();
            result.put("riskWords", words);
            return result;
        });
        // Ad type of the install: a plain install (no ad click) is type 1.
        server.route("/service/oppoaia", call -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("adtype", Integer.parseInt(call.field("adtype", "1")));
            return result;
        });
    }
}
