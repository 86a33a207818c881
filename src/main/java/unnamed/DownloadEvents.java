/*
 * Declares the download status values used to tell progress, failure and success apart.
 */
package unnamed;

public class DownloadEvents {


    public enum DownloadStatus {
        DOWNLOAD_PROGRESS, DOWNLOAD_FAIL, DOWNLOAD_SUCCESS
    }

}
