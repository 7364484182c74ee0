package bravovex.prosocket;

/**
 Содержит параметры, определяющие способ сериализации данных.
 */
public class SerializeType {

    /**
     * Необработаное значение строки
     */
    public static byte Raw = 0;

    /**
     * JSon
     */
    public static byte Json = 1;

    /**
     * Пакет ProPack.
     */
    public static byte Propack = 2;

}
