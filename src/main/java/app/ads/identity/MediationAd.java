package app.ads.identity;

/** An ad that a mediation adapter loaded. */
public interface MediationAd {
}
