package bravovex.prosocket;

/**  Состояние строки.
*/
public enum RowState {
    /**
     * Нет изменений
     */
    Unchanged,
    /**
     * Добавлена новая строка
     */
    Added,
    /**
     * Строка удалена
     */
    Deleted,
    /**
     * Строка изменена
     */
    Modified,
    /**
     * Строка существует, но не входит в таблицу
     */
    Detached
}
