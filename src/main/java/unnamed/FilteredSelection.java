package unnamed;

import java.util.List;

/**
 * The keys of a source node's descendants that pass a filter, together with the source's info.
 */
public final class FilteredSelection {
  public final SourceInfo sourceInfo;
  public final KeySet filtered;

  public FilteredSelection(SourceNode source, KeyFilter predicate) {
    this.sourceInfo = source.info;
    // Capacity is the descendant count, the most keys the filter can accept.
    this.filtered = new KeySet(SourceNode.descendants(4, source).size());

    List nodes = SourceNode.descendants(4, source);
    int size = nodes.size();
    for (int i = 0; i < size; i++) {
      SourceNode node = (SourceNode) nodes.get(i);
      // Only nodes whose key passes the filter are added, in descendant order.
      if (predicate.accept(node.key)) {
        this.filtered.add(node.key);
      }
    }
  }
}
