/*
 * Static helpers: one logs an exception under a tag, falling back to toString or a fixed text when
 * the message or exception is null; the other maps 0 to 6 to a name from the zile string array,
 * giving an empty string otherwise.
 */
package ro.dalmeren.pdm.app;

import android.content.Context;
import android.util.Log;

public final class Util {
    public static void trateazaExceptie(Exception e,String tag) {
        String strMesaj;
        if(e !=null) {
            strMesaj = e.getMessage() != null ? e.getMessage() : e.toString();
        }
        else {
            strMesaj="Exceptie! (null)";
        }

        Log.e(tag,strMesaj);
    }

    public static String getDayName(Context ctx, int nrZi) {
        if (nrZi < 0 || nrZi>6) return "";
        String[] zile=ctx.getResources().getStringArray(R.array.zile);
        return zile[nrZi];
    }
}
