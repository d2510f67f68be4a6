// Local replacement server (stand-in for the hosts the code names): one area of endpoints.
package replacement;

/**
 * One area of endpoints of the local replacement server (one file each, e.g. {@code OAuth},
 * {@code Passes}, an SDK's portal). {@link ReplacementServer} lists every area once.
 */
public interface Area {

    /** Adds this area's routes. Called once, before the server starts. */
    void register(Router r);
}
