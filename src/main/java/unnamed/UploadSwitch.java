/*
 * When set, AnalyzeUploader, ExposeUploader and ExposeSender skip every send.
 */
package unnamed;

public class UploadSwitch
{
    public static boolean uploadDisabled = false;
}
