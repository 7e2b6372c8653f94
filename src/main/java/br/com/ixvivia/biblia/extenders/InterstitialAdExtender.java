/*
 * Adds nothing to ActivityExtender; subclasses get its setup and menu handling unchanged.
 */
package br.com.ixvivia.biblia.extenders;

public class InterstitialAdExtender extends ActivityExtender {
}
