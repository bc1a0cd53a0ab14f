package j.drama.play.jowosdk.entity.response;

import java.util.List;

/**
 * The JOWO home blocks (recommendation slots).
 */
public class BlockInfoResponse {

    public List<Block> list;

    public static class Block {
        public int blockId;
        public String name;
    }
}
