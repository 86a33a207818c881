/*
 * Source of the identifier string AnalyzeUploader puts in each upload's header.
 */
package unnamed;

public interface DeviceIdProvider {
    String getId2();
}
