/*
 * Robolectric tests for MainActivity that drive it from outside rather than loading real pages:
 * they call its WebViewClient callbacks directly, press Back, click dialog buttons and then check
 * the resulting URL, dialogs, started intents and finishing state. Every start goes through
 * inicia, so each test works on a freshly set-up activity. Within one test, the default
 * SharedPreferences (the "countInterstitial" counter and the rating counters) carry over from one
 * start to the next. Ads shown are counted from log lines rather than from any ad object.
 */
package com.fenravan.videos.musicafunk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() runs the whole create/start/resume sequence, so onCreate's network check, page load
     * and rating check have already happened when this returns. Each call builds a new activity
     * over the same application state.
     */
    private MainActivity inicia() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static WebView browser(MainActivity activity) {
        return (WebView) activity.findViewById(R.id.webview);
    }

    private static WebViewClient cliente(MainActivity activity) {
        // Returns the client that MainActivity installed on its WebView; tests invoke its
        // callbacks by hand to simulate page events.
        return shadowOf(browser(activity)).getWebViewClient();
    }

    /**
     * -1 is returned only when the key was never written, so it can be told apart from a stored 0.
     */
    private static int countInterstitial(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getInt("countInterstitial", -1);
    }

    // El dialogo de salir es de la libreria de soporte; el de calificar, de android.app.
    private static void pulsa(Dialog dialogo, int boton) {
        (dialogo instanceof AlertDialog ? ((AlertDialog) dialogo).getButton(boton)
                : ((android.app.AlertDialog) dialogo).getButton(boton)).performClick();
        // Idling the main looper runs work posted by the click, such as dismissing the dialog,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each "Finish " line under tag MyTag is taken as one finished ad, so the result is the number
     * of ads shown so far.
     */
    private static int anunciosMostrados() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyTag")) {
            if (item.msg.startsWith("Finish ")) n++;
        }
        return n;
    }

    // Arranque: la actividad sube completa (create, start, resume) con el WebView en webUrl.
    // Es tambien el comando de inicio del README.
    @Test
    public void arranca() {
        MainActivity activity = inicia();
        WebView browser = browser(activity);
        ShadowWebView shadow = shadowOf(browser);
        assertEquals(activity.getString(R.string.webUrl), browser.getUrl());
        assertTrue(browser.getSettings().getJavaScriptEnabled());
        assertTrue(browser.getSettings().getDomStorageEnabled());
        // A cleared cache is expected as part of startup, alongside JavaScript and DOM storage
        // being enabled.
        assertTrue(shadow.wasClearCacheCalled());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void colorDeLosRecursos() {
        MainActivity activity = inicia();
        // The colorApp value 4 is expected to select orange; the next checks confirm it through
        // both the theme's colorPrimary and the ad container background.
        assertEquals(4, activity.getResources().getInteger(R.integer.colorApp));
        int naranja = ContextCompat.getColor(activity, R.color.colorPrimaryOrange);
        TypedValue valor = new TypedValue();
        activity.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, valor, true);
        assertEquals(naranja, valor.data);
        assertEquals(naranja, ((ColorDrawable) activity.findViewById(R.id.ContenedorAdd).getBackground()).getColor());
    }

    @Test
    public void cargaDePagina() {
        // The controller is kept so the test can later pause, stop and destroy this same activity.
        ActivityController<MainActivity> control = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = control.get();
        WebViewClient cliente = cliente(activity);
        cliente.onPageStarted(browser(activity), "http://localhost:8080/otra", null);
        // onPageStarted is expected to show a progress dialog, which becomes the latest dialog.
        ProgressDialog progreso = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progreso.isShowing());
        assertTrue(shadowOf(progreso).isCancelable());
        // The message is the loading text, a newline, then the app name.
        assertEquals(activity.getString(R.string.loading) + "\n" + activity.getString(R.string.app_name),
                ((ShadowProgressDialog) shadowOf(progreso)).getMessage().toString());
        cliente.onPageFinished(browser(activity), "http://localhost:8080/otra");
        assertFalse(progreso.isShowing());
        // A plain http URL is not intercepted (false), so the WebView loads it itself.
        assertFalse(cliente.shouldOverrideUrlLoading(browser(activity), "http://localhost:8080/otra"));
        // An error such as -2 (host lookup failure) is expected to show no new dialog, start
        // nothing and leave the activity running.
        cliente.onReceivedError(browser(activity), -2, "sin host", "http://localhost:8080/otra");
        assertSame(progreso, ShadowDialog.getLatestDialog());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // Si la actividad se destruye a media carga, el dialogo de progreso se cierra con ella.
        cliente.onPageStarted(browser(activity), "http://localhost:8080/otra", null);
        // Tearing down while the progress dialog is up must dismiss it; otherwise the dialog would
        // outlive its window.
        control.pause().stop().destroy();
        assertFalse(progreso.isShowing());
    }

    @Test
    public void compartir() {
        MainActivity activity = inicia();
        // The menushareapp scheme is intercepted (true) and should open a chooser that wraps a
        // text/plain ACTION_SEND carrying the store link.
        assertTrue(cliente(activity).shouldOverrideUrlLoading(browser(activity), "menushareapp://compartir"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent envio = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertEquals("text/plain", envio.getType());
        assertEquals("http://play.google.com/store/apps/details?id=com.fenravan.videos.musicafunk",
                envio.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void masApps() {
        MainActivity activity = inicia();
        // The menumoreapp scheme should open a market search for the developer string.
        assertTrue(cliente(activity).shouldOverrideUrlLoading(browser(activity), "menumoreapp://mas"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://search?q=pub:" + activity.getString(R.string.developer), intent.getDataString());
    }

    @Test
    public void salirConSi() {
        MainActivity activity = inicia();
        // Seeding a non-zero count makes the reset to 0 on "Yes" observable.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("countInterstitial", 2).apply();
        assertTrue(cliente(activity).shouldOverrideUrlLoading(browser(activity), "menuexitapp://salir"));
        Dialog dialogo = ShadowDialog.getLatestDialog();
        assertTrue(dialogo.isShowing());
        pulsa(dialogo, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, countInterstitial(activity));
        assertTrue(activity.isFinishing());
    }

    // Back sin historial o en la pagina principal pregunta si salir; No se queda, Mas abre otra app.
    @Test
    public void salirConNoYMas() {
        MainActivity activity = inicia();
        // A fresh activity has no history, so Back should ask whether to exit instead of
        // navigating.
        activity.onBackPressed();
        Dialog dialogo = ShadowDialog.getLatestDialog();
        assertTrue(dialogo instanceof AlertDialog);
        pulsa(dialogo, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialogo.isShowing());
        assertFalse(activity.isFinishing());

        // With history otra then webUrl, the current page is the main one, so Back must still ask
        // rather than go back.
        shadowOf(browser(activity)).pushEntryToHistory("http://localhost:8080/otra");
        shadowOf(browser(activity)).pushEntryToHistory(activity.getString(R.string.webUrl));
        activity.onBackPressed();
        Dialog otro = ShadowDialog.getLatestDialog();
        assertNotSame(dialogo, otro);
        // The neutral button starts a VIEW intent; the test accepts any one of the three
        // configured URLs.
        pulsa(otro, DialogInterface.BUTTON_NEUTRAL);
        String url = shadowOf(activity).getNextStartedActivity().getDataString();
        assertTrue(url, Arrays.asList(activity.getString(R.string.app_mas_url_1),
                activity.getString(R.string.app_mas_url_2), activity.getString(R.string.app_mas_url_3)).contains(url));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backDesdeOtraPagina() {
        MainActivity activity = inicia();
        WebView browser = browser(activity);
        // History becomes webUrl then otra, so Back should navigate back to webUrl with no dialog,
        // leaving nothing further back.
        shadowOf(browser).pushEntryToHistory(activity.getString(R.string.webUrl));
        browser.loadUrl("http://localhost:8080/otra");
        shadowOf(browser).pushEntryToHistory("http://localhost:8080/otra");
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.webUrl), browser.getUrl());
        assertFalse(browser.canGoBack());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /**
     * Sets what ConnectivityManager reports as the active network; null means no network at all.
     */
    private static void red(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    // Sin red, o con una red que aun no esta CONNECTED, carga blank.html y avisa; no cuenta
    // inicios para calificar: tras dos arranques sin red, el primero con red no lo pide.
    @Test
    public void sinConexion() {
        // Set before inicia so that onCreate already sees no network.
        red(null);
        MainActivity activity = inicia();
        assertEquals("file:///android_asset/blank.html", browser(activity).getUrl());
        assertEquals(activity.getString(R.string.noconnection), ShadowToast.getTextOfLatestToast());
        Dialog dialogo = ShadowDialog.getLatestDialog();
        assertTrue(dialogo.isShowing());
        // The positive button of the no-connection dialog should behave like exiting: counter to 0
        // and the activity finishing.
        pulsa(dialogo, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, countInterstitial(activity));
        assertTrue(activity.isFinishing());

        // A network that is only CONNECTING still counts as offline and loads blank.html.
        red(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertEquals("file:///android_asset/blank.html", browser(inicia()).getUrl());

        red(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Reset first so a dialog left over from an earlier start can't be mistaken for one shown
        // now. This start is the first one counted for rating, so no prompt is expected yet.
        ShadowDialog.reset();
        inicia();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    private Dialog iniciaYDialogo() {
        // Clearing the latest dialog makes a null result mean that this particular start showed
        // none.
        ShadowDialog.reset();
        inicia();
        return ShadowDialog.getLatestDialog();
    }

    // El dialogo para calificar llega al inicio rate_launches_until_prompt; Mas tarde lo deja
    // volver, Calificar abre la ficha de la tienda y ya no vuelve.
    @Test
    public void calificarDespuesDeVariosInicios() {
        // The loop makes inicios-1 starts with no prompt. For example, with inicios = 5, starts
        // 1–4 return null and the fifth shows the rating dialog.
        int inicios = RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.rate_launches_until_prompt);
        for (int i = 1; i < inicios; i++) {
            assertEquals(null, iniciaYDialogo());
        }
        Dialog dialogo = iniciaYDialogo();
        assertEquals("Califica Música Funk", shadowOf((android.app.AlertDialog) dialogo).getTitle().toString());
        // "Later" must leave the prompt eligible, so the very next start shows it again.
        pulsa(dialogo, DialogInterface.BUTTON_NEUTRAL);
        dialogo = iniciaYDialogo();
        assertTrue(dialogo.isShowing());
        // "Rate" opens the store page for this package, after which no later start prompts.
        pulsa(dialogo, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.fenravan.videos.musicafunk",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertEquals(null, iniciaYDialogo());
    }

    @Test
    public void noCalificarTrasCancelar() {
        int inicios = RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.rate_launches_until_prompt);
        for (int i = 1; i < inicios; i++) {
            iniciaYDialogo();
        }
        // "Cancel" on the first prompt must suppress every later one.
        pulsa(iniciaYDialogo(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(null, iniciaYDialogo());
    }

    // interstitialInicioApp: el primer fin de carga lo muestra al segundo; despues las cargas de
    // la pagina principal (sin contar el query string) recorren 1..esperaInterstitial.
    @Test
    public void interstitial() {
        MainActivity activity = inicia();
        WebView browser = browser(activity);
        WebViewClient cliente = cliente(activity);
        String home = activity.getString(R.string.webUrl);
        // The counter is seeded to 3 so the trace below is deterministic.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("countInterstitial", 3).apply();
        cliente.onPageFinished(browser, home);
        // The ad is expected at exactly one second: nothing has shown at 999 ms, and one has shown
        // after 1 ms more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(0, anunciosMostrados());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, anunciosMostrados());
        // After that first ad the counter reads 2.
        assertEquals(2, countInterstitial(activity));
        cliente.onPageStarted(browser, "http://localhost:8080/otra", null);
        // A page start outside the main page leaves the counter unchanged.
        assertEquals(2, countInterstitial(activity));
        cliente.onPageStarted(browser, home + "?v=1", null);
        // The query string is ignored, so home?v=1 counts as the main page: 2 becomes 3.
        assertEquals(3, countInterstitial(activity));
        cliente.onPageStarted(browser, home, null);
        // The next main-page start after 3 wraps the counter back to 1.
        assertEquals(1, countInterstitial(activity));
        cliente.onPageStarted(browser, home, null);
        // By the following main-page start (counter 2), a second ad has been shown.
        assertEquals(2, anunciosMostrados());
        assertEquals(2, countInterstitial(activity));
    }
}
