/*
 * A plain mutable bean with no logic: each field has a getter and a setter. The int and long
 * fields start at 0 and the strings at null, so an unset value can't be told from zero.
 */
package j.drama.play.jowosdk.entity;

/**
 * Play data of one episode of a JOWO drama: the file id and player sign, and when they expire
 * (epoch seconds).
 */
public class DramaPlay {

    private int vid;
    private int dramaNum;
    private String language;
    private String fileId;
    /**
     * This is in seconds, so compare it with System.currentTimeMillis() / 1000. For example, a
     * sign with expireTime 100 is stale once that quotient passes 100.
     */
    private long expireTime;
    private long saveTime;
    /**
     * Goes with fileId. Both come from the same answer and share expireTime.
     */
    private String playerSign;
    private int dramaCount;
    private String description;
    private String name;
    private String cover;
    private String coverHor;
    /**
     * This is an int, not a boolean. Its getter and setter are getIsDubbing and setIsDubbing, so
     * bean-style tools see a property named "isDubbing".
     */
    private int isDubbing;

    public int getVid() { return vid; }
    public void setVid(int vid) { this.vid = vid; }
    public int getDramaNum() { return dramaNum; }
    public void setDramaNum(int dramaNum) { this.dramaNum = dramaNum; }
    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
    public String getFileId() { return fileId; }
    public void setFileId(String fileId) { this.fileId = fileId; }
    public long getExpireTime() { return expireTime; }
    public void setExpireTime(long expireTime) { this.expireTime = expireTime; }
    public long getSaveTime() { return saveTime; }
    public void setSaveTime(long saveTime) { this.saveTime = saveTime; }
    public String getPlayerSign() { return playerSign; }
    public void setPlayerSign(String playerSign) { this.playerSign = playerSign; }
    public int getDramaCount() { return dramaCount; }
    public void setDramaCount(int dramaCount) { this.dramaCount = dramaCount; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public String getCoverHor() { return coverHor; }
    public void setCoverHor(String coverHor) { this.coverHor = coverHor; }
    public int getIsDubbing() { return isDubbing; }
    public void setIsDubbing(int isDubbing) { this.isDubbing = isDubbing; }
}
