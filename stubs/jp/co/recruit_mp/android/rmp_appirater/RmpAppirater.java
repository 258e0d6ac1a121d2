/*
 * Reemplazo pequeno de la libreria RmpAppirater (dialogo para calificar la app), que ningun
 * registro sirve: cuenta los inicios en SharedPreferences, pregunta a la condicion con esos valores
 * y, si responde que si, muestra el dialogo con los textos de las Options.
 */
package jp.co.recruit_mp.android.rmp_appirater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.Date;

public final class RmpAppirater {

    private static final String PREFERENCIAS = "rmp_appirater";
    private static final String INICIOS = "appLaunchCount";
    private static final String INICIOS_VERSION = "appThisVersionCodeLaunchCount";
    private static final String PRIMER_INICIO = "firstLaunchDate";
    private static final String VERSION = "appVersionCode";
    private static final String FECHA_CALIFICAR = "rateClickDate";
    private static final String FECHA_MAS_TARDE = "reminderClickDate";
    private static final String NO_MOSTRAR = "doNotShowAgain";

    public interface ShowRateDialogCondition {
        boolean isShowRateDialog(long appLaunchCount, long appThisVersionCodeLaunchCount,
                                 long firstLaunchDate, int appVersionCode, int previousAppVersionCode,
                                 Date rateClickDate, Date reminderClickDate, boolean doNotShowAgain);
    }

    public static class Options {
        final String title, message, rate, later, cancel;

        public Options(String title, String message, String rate, String later, String cancel) {
            this.title = title;
            this.message = message;
            this.rate = rate;
            this.later = later;
            this.cancel = cancel;
        }
    }

    private RmpAppirater() {
    }

    public static void appLaunched(Context context, ShowRateDialogCondition condition, Options options) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFERENCIAS, Context.MODE_PRIVATE);
        int version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            version = 0;
        }
        int versionAnterior = prefs.getInt(VERSION, 0);
        long inicios = prefs.getLong(INICIOS, 0) + 1;
        long iniciosVersion = (versionAnterior == version ? prefs.getLong(INICIOS_VERSION, 0) : 0) + 1;
        long primerInicio = prefs.getLong(PRIMER_INICIO, System.currentTimeMillis());
        prefs.edit().putLong(INICIOS, inicios).putLong(INICIOS_VERSION, iniciosVersion)
                .putLong(PRIMER_INICIO, primerInicio).putInt(VERSION, version).apply();
        if (condition.isShowRateDialog(inicios, iniciosVersion, primerInicio, version, versionAnterior,
                fecha(prefs, FECHA_CALIFICAR), fecha(prefs, FECHA_MAS_TARDE), prefs.getBoolean(NO_MOSTRAR, false))) {
            mostrarDialogo(context, prefs, options);
        }
    }

    private static Date fecha(SharedPreferences prefs, String clave) {
        return prefs.contains(clave) ? new Date(prefs.getLong(clave, 0)) : null;
    }

    private static void mostrarDialogo(final Context context, final SharedPreferences prefs, Options options) {
        new AlertDialog.Builder(context)
                .setTitle(options.title)
                .setMessage(options.message)
                .setPositiveButton(options.rate, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        prefs.edit().putLong(FECHA_CALIFICAR, System.currentTimeMillis()).apply();
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                    }
                })
                .setNeutralButton(options.later, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        prefs.edit().putLong(FECHA_MAS_TARDE, System.currentTimeMillis()).apply();
                    }
                })
                .setNegativeButton(options.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        prefs.edit().putBoolean(NO_MOSTRAR, true).apply();
                    }
                })
                .show();
    }
}
