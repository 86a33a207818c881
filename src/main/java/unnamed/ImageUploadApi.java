/*
 * Multipart image upload whose address comes with each call through @Url; a relative value
 * resolves against the service's base URL.
 */
package unnamed;

import com.fenmera.cpc.model.UploadImageNew;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import rx.Observable;

public interface ImageUploadApi {
    @Multipart
    @POST
    Observable<UploadImageNew> uploadImage(@Url String url,
                                           @Part MultipartBody.Part fileUnit);
}
