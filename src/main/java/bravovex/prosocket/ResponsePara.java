package bravovex.prosocket;

/**
 *  Содержит ответные данные, полученные при вызове метода на сервере.
 */
public class ResponsePara {
    /**
     * Идентификатор вызова.
     */
    public int CallID;

    /**
     * Код ошибки, полученный как результат.
     */
    public int ErrorNumber;

    /**
     * Сообщение об ошибке.
     */
    public String ErrorMessage;

    /**
     * Ответные данные, полученные как результат.
     */
    public Object Data;
}
