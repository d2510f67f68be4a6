// Local replacement server (stand-in for the hosts the code names): reachability and connectivity checks.
package replacement;

/**
 * The connectivity checks: the 204 check and {@code android.txt} (MapModule's check URL, content
 * "CONNECTED"), the reachability host the map checks before loading tiles, and checkip (the caller's
 * address as text).
 */
public final class Checks implements Area {

    @Override
    public void register(Router r) {
        r.route("connectivity-check.example", "*", "/get204", x -> x.empty(204));
        r.route("connectivity-check.example", "*", "/android\\.txt", x -> x.text(200, "CONNECTED"));
        r.route("app-config.access.example", "*", "/?", x -> x.text(200, "OK"));
        r.route("checkip.amazonaws.com", "GET", "/?", x -> x.text(200, x.remoteAddress() + "\n"));
    }
}
