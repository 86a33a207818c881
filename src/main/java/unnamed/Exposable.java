/*
 * List item that can be reported as exposed, by exposure id and zid.
 */
package unnamed;

public interface Exposable {
    String getExposeId();

    String getZid();
}
