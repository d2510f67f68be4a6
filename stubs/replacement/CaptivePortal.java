// Local replacement server (stand-in for the hosts the code names): a captive portal without WISPr.
package replacement;

/**
 * A captive portal as a hotel or café network has before sign-in: its connectivity check answers
 * with a redirect to the sign-in page (over https) instead of 204, so a client behind it is
 * offline.
 */
public final class CaptivePortal implements Area {

    @Override
    public void register(Router r) {
        r.route("captive.example", "GET", "/generate_204", x -> x.redirect("https://captive.example/portal"));
        r.route("captive.example", "GET", "/portal", x -> x.html(200,
                "<html><body><h1>Sign in</h1><form method=\"post\" action=\"/portal\">"
                        + "<input name=\"room\"/><input type=\"submit\" value=\"Sign in\"/></form></body></html>"));
    }
}
