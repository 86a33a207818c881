package unnamed;

import android.content.Context;
import android.content.Intent;

import com.fenmera.cpc.push.BindService;

/**
 * Starts the push services: the device bind, which sends the stored registration id to the server.
 */
public class PushServiceStarter {

    public static void startBindService(Context context) {
        context.startService(new Intent(context, BindService.class));
    }
}
