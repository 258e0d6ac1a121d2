/*
 * Sustituto (stand-in) del SDK de Unity Ads, un servicio de anuncios que aqui no se puede tener:
 * sin red y sin anuncios reales, solo los miembros que llama MainActivity. initialize deja el SDK
 * inicializado y listo; show avisa al listener del inicio y del final del anuncio.
 */
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {

    public enum FinishState { COMPLETED }

    public enum UnityAdsError { }

    private static final String ZONA = "video";
    private static IUnityAdsListener listener;
    private static boolean inicializado;

    private UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
        inicializado = true;
        listener.onUnityAdsReady(ZONA);
    }

    public static boolean isInitialized() {
        return inicializado;
    }

    public static boolean isReady() {
        return inicializado;
    }

    public static void show(Activity activity) {
        if (inicializado) {
            listener.onUnityAdsStart(ZONA);
            listener.onUnityAdsFinish(ZONA, FinishState.COMPLETED);
        }
    }
}
