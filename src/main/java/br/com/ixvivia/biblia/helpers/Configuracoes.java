/*
 * Declares no fields or methods, so it has no behavior of its own.
 */
package br.com.ixvivia.biblia.helpers;

public final class  Configuracoes {
}
