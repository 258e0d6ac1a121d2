/*
 * Loads the app's home page from a string resource into a WebView and adds theming, a rating
 * prompt, share and store links, and Unity interstitial ads around it. onCreate applies the theme
 * picked by the colorApp integer, starts Unity Ads, configures the WebView and installs a client
 * whose page callbacks show a loading dialog and call lanzadorInterstitial. lanzadorInterstitial
 * keeps a counter in the default SharedPreferences under countInterstitial. It tries to show an ad
 * when the counter reads 1 and wraps back to 1 once it reaches esperaInterstitial. manejoUrl
 * intercepts custom link schemes, and back presses, the exit link and a missing connection all
 * lead to the dialogs built by salirApp, whose closing buttons reset the stored counter to 0.
 */
package com.fenravan.videos.musicafunk;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.log.DeviceLog;

import java.util.Date;
import java.util.Random;

import jp.co.recruit_mp.android.rmp_appirater.RmpAppirater;

public class MainActivity extends AppCompatActivity {

    //Variables Utilizadas en el programa
    private WebView browser;
    private LinearLayout contenedorAdd, contenedorMeGusta;
    private ProgressDialog progressDialog;
    private String appName, developerName, packageName;
    private Intent shareAppIntent;
    private static final String TAG = "MyTag";
    /**
     * primerInicio stays true only until the first lanzadorInterstitial call of this activity
     * instance, which then ignores the stored counter. interstitialInicioApp starts from a bool
     * resource and decides whether that first call happens when a page finishes loading (true) or
     * when the home page starts loading (false). The first call switches it to false.
     */
    private boolean primerInicio, interstitialInicioApp;
    /**
     * Length of the ad cycle, read from an integer resource: the counter runs 1, 2, … up to this
     * value and then wraps to 1, and an ad is tried each time it reads 1.
     */
    private int esperaInterstitial;
    private SharedPreferences wmbPreference;
    /**
     * One listener instance is passed to both UnityAds.initialize calls, so callbacks from either
     * start-up path arrive here.
     */
    final UnityAdsListener unityAdsListener = new UnityAdsListener();

    //OnCreateActivity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView because a theme set with setTheme only affects views
        // inflated after it; the same colorApp integer also picks the container colour just below.
        changeStyle(getResources().getInteger(R.integer.colorApp));
        setContentView(R.layout.activity_main);
        // Built once with the custom dialog theme and reused for every page load; onPageStarted
        // sets its message and shows it, and onPageFinished dismisses it.
        progressDialog = new ProgressDialog(this, R.style.Theme_MyDialog);
        primerInicio = true;
        //Asigno y cambio color LinearLayout Contenedor
        contenedorAdd = (LinearLayout) findViewById(R.id.ContenedorAdd);
        changeBackgroundColorLayout(contenedorAdd, contenedorMeGusta, getResources().getInteger(R.integer.colorApp));
        //Inicializacion de UnityAds
        if(!UnityAds.isReady()){
            // Started only when no ad is ready yet; lanzadorInterstitial repeats this check and
            // also asks isInitialized before it starts the SDK again.
            UnityAds.initialize(this, getResources().getString(R.string.unityGameID), unityAdsListener);
            Log.i(TAG,"UnityAds Inicializado en Index");
        }
        //Obtento PackageName para compartir link la app
        Context ctx = getApplicationContext();
        // The package name feeds the share text in manejoUrl, developerName builds the store
        // search there, and appName is shown in the loading dialog.
        packageName = ctx.getPackageName();
        developerName = getString(R.string.developer);
        appName = getString(R.string.app_name);
        //Obtengo referencia al archivo de preferencias
        wmbPreference = PreferenceManager.getDefaultSharedPreferences(this);
        //Obtengo la espera para mostrar el interstitial y si se muestra al incio
        esperaInterstitial = getResources().getInteger(R.integer.esperaInterstitial);
        interstitialInicioApp = getResources().getBoolean(R.bool.interstitialInicioApp);
        Log.i(TAG,"Espera Interstitial: "+ Integer.toString(esperaInterstitial));
        Log.i(TAG,"interstitialInicioApp: "+ interstitialInicioApp);
        //Obtento referencia al WebView
        browser = (WebView) findViewById(R.id.webview);
        //Realizo el control de conexion
        if(verificaConexion(ctx)){
            //Inicializo RmpAppirater
            RmpAppirater.appLaunched(
                    this,
                    new RmpAppirater.ShowRateDialogCondition() {
                        @Override
                        public boolean isShowRateDialog(
                                long appLaunchCount,
                                long appThisVersionCodeLaunchCount,
                                long firstLaunchDate,
                                int appVersionCode,
                                int previousAppVersionCode,
                                Date rateClickDate,
                                Date reminderClickDate,
                                boolean doNotShowAgain) {
                            // The prompt appears only while the user has neither rated nor chosen
                            // do-not-show-again, and only once the launch count reaches
                            // rate_launches_until_prompt; with a threshold of 5, the fourth launch
                            // returns false and the fifth true. This setup runs only when a
                            // connection exists.
                            return rateClickDate == null && !doNotShowAgain && appLaunchCount >= getResources().getInteger(R.integer.rate_launches_until_prompt);
                        }
                    },
                    new RmpAppirater.Options(
                            getString(R.string.rate_app_title)+" "+getString(R.string.app_name),
                            getString(R.string.rate_message),
                            getString(R.string.rate_button_rate)+" "+getString(R.string.app_name),
                            getString(R.string.rate_button_rate_later),
                            getString(R.string.rate_button_rate_cancel)
                    ));
        }
        //Ajustamos el contenido al ancho de la pantalla
        browser.getSettings().setLoadWithOverviewMode(true);
        //Activamos Javascript
        browser.getSettings().setJavaScriptEnabled(true);
        browser.getSettings().setBuiltInZoomControls(false);
        //Activamos DOM storage
        browser.getSettings().setDomStorageEnabled(true);
        // The file-URL access settings are API 16 methods, hence the version guard around
        // fixNewAndroid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            fixNewAndroid(browser);
        }
        //Borro la cache antes de cargar la web
        browser.clearCache(true);
        // clearCache(true) just above also removes cached files on disk, so earlier cached copies
        // of the site are not reused for this load.
        browser.loadUrl(getString(R.string.webUrl));
        //Evito que se abra el explorar y cargo la web en el WebView
        browser.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true from manejoUrl stops the WebView from loading the URL because the
                // app has handled it; false lets the WebView load it normally.
                return manejoUrl(url);
            }
            // The API 24+ variant receives a request object; both variants go through manejoUrl,
            // so the custom schemes behave the same on every version.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                return manejoUrl(url);
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressDialog.setMessage(getString(R.string.loading) + "\n" + appName);
                // Cancellable, so the user can dismiss the dialog with back while a slow page is
                // still loading.
                progressDialog.setCancelable(true);
                progressDialog.show();
                Log.i(TAG,"Cargando: " + url);
                String urlLoad = url;
                //Remover parametros del url
                if (urlLoad.contains("?")) {
                    // The query string is cut off so the home-page check below still matches; for
                    // example, the home URL followed by ?id=7 becomes just the home URL.
                    urlLoad = urlLoad.substring(0, urlLoad.indexOf("?"));
                }
                Log.i(TAG,"urlLoad: " + urlLoad);
                // Only loads of the home page can trigger an ad from here, and only once
                // interstitialInicioApp is false, either from the resource or after the first
                // lanzadorInterstitial call.
                if (urlLoad.equals(getString(R.string.webUrl))) {
                    //Valido el si no ha mostrado un intersticial al abrir la app y muestro interstitial
                    if (interstitialInicioApp == false){  //Valido que no se haya mostrado un interstitial
                        Log.i(TAG,"Llamo a lanzadorInterstitial() onPageStarted");
                        lanzadorInterstitial();
                    }
                }
            }
            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                progressDialog.dismiss();
                Log.i(TAG,"Finalizada la carga:" + url);
                /*
                El interstitial tambien se lanza en onPageFinished segun
                interstitialInicioApp y esperaInterstitial, valores que
                vienen desde los resources.
                 */
                if (interstitialInicioApp == true) {
                    //Agrego un Handler con 1 segundo de delay
                    Handler handler = new Handler();
                    // The Handler is created in a WebView callback on the main thread, so after
                    // the one-second delay lanzadorInterstitial runs there too. That call clears
                    // interstitialInicioApp, so later page loads skip this branch and the ad path
                    // moves to onPageStarted.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.i(TAG,"Llamo a lanzadorInterstitial() en el onPageFinished");
                            lanzadorInterstitial();
                        }
                    }, 1000);
                }
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                //Hacemos une log de error y mensaje
                Log.e(TAG,"Error en OnReceivedError:  " + description + "-- Error Code:" + errorCode + "-- Error Url:" + failingUrl);
            }
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                // Redirect to deprecated method, so you can use it in all SDK versions
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
                //Hacemos une log de error y mensaje
                Log.e(TAG,"Error en OnReceivedError:  " + rerr.getDescription().toString() + "----" + req.getUrl().toString());
            }
        });
        //Si no hay internet abrimos directamente la web en file:///android_asset/blank.html y le informamos al usuario
        if (!verificaConexion(MainActivity.this)){
            //Cargo la pagina en blanco
            browser.loadUrl("file:///android_asset/blank.html");
            // With no connection, a blank bundled page replaces the site. The no-connection dialog
            // (option 2) has only an OK button, which closes the activity.
            salirApp(2); //Cargo el dialogo de Error de conexion
            Toast.makeText(getBaseContext(), getString(R.string.noconnection), Toast.LENGTH_LONG).show();
        }
    }
    //Evento Onclick Boton Back por software o postura del celular
    @Override
    public void onBackPressed() {
        // Back never walks through the WebView history. From any page other than home it reloads
        // the home page and clears history; from the home page, or when there is no history, it
        // opens the exit dialog.
        if (browser.canGoBack()){
            String url = browser.getUrl();
            Log.i(TAG,"Back presed"+url);
            // This compares the full URL including any query string, unlike onPageStarted, which
            // strips the query before its home check.
            if (url.equals(getString(R.string.webUrl))) {
                salirApp(1);
            }else {
                browser.loadUrl(getString(R.string.webUrl));
                browser.clearHistory();
            }
        } else {
            salirApp(1); //Cargo dialog para cerrar la aplicacion
        }
    }
    //Al Iniciar la Activity
    @Override
    protected void onStart() {
        super.onStart();
    }
    //Al Detener la Activity
    @Override
    public void onStop() {
        super.onStop();
    }
    //Al Pausar la Activity
    @Override
    public void onPause() {
        super.onPause();
    }
    //Al Resumir la Activity
    @Override
    public void onResume() {
        super.onResume();
    }
    //Al Cerrar la Activity
    @Override
    public void onDestroy() {
        //Cierro el dialogo de carga para no dejar su ventana abierta
        progressDialog.dismiss();
        super.onDestroy();
    }
    //Funcion para configurar el acceso desde archivos locales en formato >4.1
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void fixNewAndroid(WebView webView) {
        try {
            // Both are turned off so that pages loaded from file URLs, such as the blank asset
            // page used offline, cannot use JavaScript to read other files or cross-origin
            // content.
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
        } catch (NullPointerException e) {
            Log.i(TAG, e.getMessage());
        }
    }
    //Funcion para verificar conexion a internet
    public static boolean verificaConexion(Context ctx) {
        boolean bConectado = false;
        ConnectivityManager connectivity = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // Counts as online only when an active network exists and reports CONNECTED; a null
        // NetworkInfo, returned when no network is active, gives false.
        NetworkInfo nInfo = connectivity.getActiveNetworkInfo();
        if(nInfo != null && nInfo.getState() == NetworkInfo.State.CONNECTED) {
            bConectado = true;
        }
        return bConectado;
    }
    //Para compartir la app via intent o abrir otra app de mi market
    public boolean manejoUrl(String url) {
        // A fresh Intent is built on each call and kept in the shareAppIntent field; any URL that
        // does not start with one of the three menu schemes returns false and is loaded by the
        // WebView.
        shareAppIntent = new Intent();
        boolean result = false;
        if (url.startsWith("menushareapp://")) {
            shareAppIntent.setAction(Intent.ACTION_SEND);
            shareAppIntent.setType("text/plain");
            // The shared text is the app's store listing address, built from this app's package
            // name.
            shareAppIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + packageName);
            startActivity(Intent.createChooser(shareAppIntent, getString(R.string.mensaje_compartir)));
            result = true;
        } else if (url.startsWith("menumoreapp://")) {
            //Abrir todas mis Apps
            shareAppIntent.setAction(Intent.ACTION_VIEW);
            // Opens a store search for apps published under the developer name taken from
            // resources.
            shareAppIntent.setData(Uri.parse("market://search?q=pub:"+ developerName));
            startActivity(shareAppIntent);
            result = true;
        } else if (url.startsWith("menuexitapp://")) {
            //Salir de la App
            salirApp(1);
            // The exit scheme only opens the confirmation dialog; the activity finishes only if
            // the user confirms there.
            result = true;
        }
        return result;
    }
    //Lanzador de interstitial en determinado momento
    public void lanzadorInterstitial(){
        //Obtengo la espera para mostrar el interstitial
        SharedPreferences wmbPreference = PreferenceManager.getDefaultSharedPreferences(this);
        //Declaro el la variable con el valor obtenido de la propiedad
        int countInterstitial = wmbPreference.getInt("countInterstitial", 0);
        //Si es primer inicio seteo el count en 0
        if(primerInicio == true) {
            // The first call after the activity is created ignores the stored value and starts
            // from 0, so a counter left by an earlier run does not carry over. For example, with
            // interstitialInicioApp false, the first call moves 0 to 1 and stores it, and the next
            // call shows an ad.
            countInterstitial = 0;
            primerInicio = false;
        }
        //Si se muestra interstitial al inicio de la app incremento countInterstitial
        if (interstitialInicioApp == true){
            // When the first call comes from onPageFinished, the counter goes straight from 0 to
            // 1, so an ad is tried on that very first call. The flag is then cleared, so this
            // happens only once per activity instance.
            countInterstitial++;
            interstitialInicioApp = false;
        }
        Log.i(TAG,"primerInicio: "+ primerInicio);
        Log.i(TAG,"Count Interstitial Inicial: "+ Integer.toString(countInterstitial));
        SharedPreferences.Editor editor = wmbPreference.edit();
        //Validamos si el interstitial debe aparecer
        if (countInterstitial == 1 ){
            Log.i(TAG,"Ingreso para mostrar UnityAds");
            //Si Unity ads ya esta cargado lo muestro
            if (UnityAds.isReady()) {
                UnityAds.show(this);
                Log.i(TAG,"Muestro UnityAds");
            } else {
                // Jumping to esperaInterstitial makes the wrap branch below run in this same call;
                // it starts Unity Ads if needed and stores 1, so the ad is tried again on the next
                // call instead of after a full cycle.
                countInterstitial = esperaInterstitial; //Si no estaba listo paso a esperaInterstitial para volver a cargarlo
                Log.i(TAG,"UnityAds no estaba Ready");
            }
        }
        //Validamos si el contador llego al maximo para resetear nuevamente a 1
        if (countInterstitial == esperaInterstitial) {
            //Si UnityAds no esta listo y no esta inicializado lo inicializo
            if(!UnityAds.isReady()){
                //Inicializacion de UnityAds
                if(!UnityAds.isInitialized()){
                    // The isInitialized check avoids a second initialize when the SDK is already
                    // started but simply has no ad ready yet.
                    UnityAds.initialize(this, getResources().getString(R.string.unityGameID), unityAdsListener);
                    Log.i(TAG,"UnityAds Inicializado en lanzadorInterstitial()");
                }else {
                    Log.i(TAG,"UnityAds ya estaba Inicializado no estaba ready");
                }
            }else {
                Log.i(TAG, "UnityAds isReady!!");
            }
            // Wrapping to 1 rather than 0 sends the next call straight into the show branch; with
            // esperaInterstitial 1, every call shows an ad and stores 1 again.
            countInterstitial = 1; //Vuelvo a 1 para que se muestre al siguiente refresh
            editor.putInt("countInterstitial", 1);
        } else {
            countInterstitial++;
            editor.putInt("countInterstitial", countInterstitial);
        }
        Log.i(TAG,"Count Interstitial Final: "+ Integer.toString(countInterstitial));
        // apply writes the new count in the background; each call reads the value back from
        // preferences before using it.
        editor.apply();
    }
    //Funcion para salir de la app de manera elegante
    public void salirApp(final int option) {
        final SharedPreferences wmbPreference = PreferenceManager.getDefaultSharedPreferences(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        // Not cancelable, so back or a tap outside cannot dismiss the dialog; the user has to
        // press one of its buttons.
        builder.setCancelable(false);
        switch (option) {
            case 1:
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setMessage(getString(R.string.mensaje_salir_app));
                builder.setPositiveButton(getString(R.string.si),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                //Cuando se cierra tengo que reiniciar el contador de los interstitial porsacaso
                                SharedPreferences.Editor editor = wmbPreference.edit();
                                editor.putInt("countInterstitial", 0);
                                editor.apply();
                                MainActivity.this.finish();
                            }
                        });
                builder.setNegativeButton(getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                builder.setNeutralButton(getString(R.string.mas),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // nextInt(3) yields 0 to 2, so random is 1, 2 or 3, and each of
                                // the three app_mas_url strings is opened with equal chance.
                                int random = new Random().nextInt(3) + 1;
                                switch (random) {
                                    case 1:
                                        browser.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_mas_url_1))));
                                        break;
                                    case 2:
                                        browser.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_mas_url_2))));
                                        break;
                                    case 3:
                                        browser.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_mas_url_3))));
                                        break;
                                }
                            }
                        });
                builder.setTitle(getString(R.string.salirApp));
                break;
            case 2:
                builder.setIcon(android.R.drawable.ic_dialog_info);
                builder.setTitle(getString(R.string.noconnectionTitle));
                builder.setMessage(getString(R.string.noconnectionBig));
                builder.setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                //Cuando se cierra tengo que reiniciar el contador de los interstitial porsacaso
                                SharedPreferences.Editor editor = wmbPreference.edit();
                                editor.putInt("countInterstitial", 0);
                                editor.apply();
                                MainActivity.this.finish();
                            }
                        });
                break;
        }
        builder.create().show();
    }
    /**
     * Maps colorApp values 1 to 8 onto eight app themes; any other value leaves the current theme
     * unchanged.
     */
    private void changeStyle(int opc) {
        switch (opc) {
            case 1:
                setTheme(R.style.AppThemeRed);
                Log.i(TAG,"Color Seleccionado: "+ String.valueOf(opc));
                break;
            case 2:
                setTheme(R.style.AppThemeTeal);
                Log.i(TAG,"Color Seleccionado: "+ String.valueOf(opc));
                break;
            case 3:
                setTheme(R.style.AppThemeYellow);
                Log.i(TAG,"Color Seleccionado: "+ String.valueOf(opc));
                break;
            case 4:
                setTheme(R.style.AppThemeOrange);
                Log.i(TAG,"Color Seleccionado: "+ String.valueOf(opc));
                break;
            case 5:
                setTheme(R.style.AppThemeGreen);
                Log.i(TAG,"Color Seleccionado: "+ String.valueOf(opc));
                break;
            case 6:
                setTheme(R.style.AppThemeGrey);
                Log.i(TAG,"Color Seleccionado: "+ String.valueOf(opc));
                break;
            case 7:
                setTheme(R.style.AppThemePink);
                Log.i(TAG,"Color Seleccionado: "+ String.valueOf(opc));
                break;
            case 8:
                setTheme(R.style.AppThemeBlue);
                Log.i(TAG,"Color Seleccionado: "+ String.valueOf(opc));
                break;
        }
    }
    /**
     * Uses the same 1 to 8 codes as changeStyle to give contenedorAdd the matching primary colour;
     * any other code leaves its background as laid out.
     */
    private void changeBackgroundColorLayout(LinearLayout contenedorAdd, LinearLayout contenedorMeGusta, int opc) {
        switch (opc) {
            case 1:
                contenedorAdd.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryRed));
                Log.i(TAG,"Color Seleccionado: "+ String.valueOf(opc));
                break;
            case 2:
                contenedorAdd.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryTeal));
                Log.i(TAG,"Color Seleccionado: "+ String.valueOf(opc));
                break;
            case 3:
                contenedorAdd.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryYellow));
                Log.i(TAG,"Color Seleccionado: "+ String.valueOf(opc));
                break;
            case 4:
                contenedorAdd.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryOrange));
                Log.i(TAG,"Color Seleccionado: "+ String.valueOf(opc));
                break;
            case 5:
                contenedorAdd.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryGreen));
                Log.i(TAG,"Color Seleccionado: "+ String.valueOf(opc));
                break;
            case 6:
                contenedorAdd.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryGrey));
                Log.i(TAG,"Color Seleccionado: "+ String.valueOf(opc));
                break;
            case 7:
                contenedorAdd.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryPink));
                Log.i(TAG,"Color Seleccionado: "+ String.valueOf(opc));
                break;
            case 8:
                contenedorAdd.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                Log.i(TAG,"Color Seleccionado: "+ String.valueOf(opc));
                break;
        }
    }
    /**
     * Shows the current Unity ad over this activity.
     */
    private void unityShowAdd(){
        UnityAds.show(MainActivity.this);
    }
    /**
     * Receives Unity Ads SDK callbacks and only logs them, both to the SDK's DeviceLog and to
     * logcat under TAG. Readiness is not tracked here; lanzadorInterstitial asks UnityAds.isReady
     * directly instead.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String zoneId) {
        }
        @Override
        public void onUnityAdsStart(String zoneId) {
            DeviceLog.debug("onUnityAdsStart: " + zoneId);
            Log.i(TAG,"Start " + zoneId);
        }
        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
            // result is the finish state of the ad that was shown; nothing here changes the stored
            // interstitial counter.
            DeviceLog.debug("onUnityAdsFinish: " + zoneId + " - " + result);
            Log.i(TAG,"Finish " + zoneId + " " + result);
        }
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            DeviceLog.debug("onUnityAdsError: " + error + " - " + message);
            Log.i(TAG,"Error " + error + " " + message);
        }
        private void toast(String callback, String msg) {
            Toast.makeText(getApplicationContext(), callback + ": " + msg, Toast.LENGTH_SHORT).show();
        }
    }
}
