package j.drama.play.jowosdk.entity;

/**
 * One page of a JOWO list.
 */
public class PageResult<T> {

    public int page;
    public int total;
    public T data;
}
