package unnamed;

public interface ItemCreator {
    /**
     * Builds a ResourceDecoder from the AdapterHolder passed on each call.
     */
    ResourceDecoder create(AdapterHolder adapterHolder);
}
