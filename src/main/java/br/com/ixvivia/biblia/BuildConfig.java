package br.com.ixvivia.biblia;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "br.com.ixvivia.bibliaalmeidaatualizada";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "jfaa";
    public static final int VERSION_CODE = 32;
    public static final String VERSION_NAME = "2.2.1";
    public static final String dbName = "biblia-jfaa.sqlite";
    public static final Boolean exibirDireitosAutorais = false;
    public static final Boolean exibirMensagemVersiculos = true;
}
