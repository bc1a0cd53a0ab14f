package j.drama.play.jowosdk.entity.response;

/**
 * Answer of the JOWO init: the SDK user id.
 */
public class InitResponse {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
