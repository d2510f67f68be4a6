// Local replacement server (stand-in for the hosts the code names): routes by host, method and path.
package replacement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The routes of the replacement server. A route is a host name (lower case, no port; "*" for any),
 * an HTTP method ("*" for any) and a regular expression that must match the whole path; its groups
 * are handed on as {@link Exchange#group(int)}. The first route that matches answers.
 */
public final class Router {

    public interface Handler {
        void handle(Exchange x) throws IOException;
    }

    private static final class Route {
        final String host;
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String host, String method, Pattern path, Handler handler) {
            this.host = host;
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public synchronized Router route(String host, String method, String pathRegex, Handler handler) {
        routes.add(new Route(host.toLowerCase(), method.toUpperCase(), Pattern.compile(pathRegex), handler));
        return this;
    }

    /** Answers the request with the first matching route; 404 when none matches. */
    void dispatch(Exchange x) throws IOException {
        List<Route> all;
        synchronized (this) {
            all = new ArrayList<>(routes);
        }
        boolean pathKnown = false;
        for (Route route : all) {
            if (!route.host.equals("*") && !route.host.equals(x.host())) {
                continue;
            }
            Matcher m = route.path.matcher(x.path());
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals("*") && !route.method.equals(x.method())) {
                continue;
            }
            x.setMatch(m);
            route.handler.handle(x);
            return;
        }
        if (pathKnown) {
            x.text(405, "method not allowed");
        } else {
            x.text(404, "not found: " + x.host() + x.path());
        }
    }
}
