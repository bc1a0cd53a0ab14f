package j.drama.play.jowosdk.entity.response;

/**
 * A JOWO drama in a list.
 */
public class DramaInfo {

    public int vid;
    public String name;
    public String description;
    public String cover;
    public int dramaCount;
    public int dramaNum;
}
