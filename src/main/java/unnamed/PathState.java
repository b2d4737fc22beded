/*
 * Holds one immutable step in a cost search over encoding paths: a chain of Node tokens, the
 * current mode, the length in bytes of a pending binary run, and the cost so far in bits. Each
 * operation returns a new state. addLiteral grows the run, finish closes it into a block token,
 * transition latches to a mode and appends a value, and copyDistance emits a shift code plus a
 * value. fits lets the search drop a state that another one dominates. toBitArray closes the run
 * and writes every node in order. Table entries in CostTables pack a code in the low 16 bits and
 * its bit count in the high 16 bits.
 */
package unnamed;

import app.license.StringTable;

import java.util.Deque;
import java.util.LinkedList;

/**
 * State of an encoding path.
 */
public final class PathState {

  /**
   * The search starts from an empty token chain in mode 0, with no pending run and zero cost.
   */
  public static final PathState INITIAL = new PathState(Node.EMPTY, 0, 0, 0);

  public final Node node;
  public final int mode;
  public final int length;
  public final int cost;

  public PathState(Node node, int mode, int length, int cost) {
    this.node = node;
    this.mode = mode;
    this.length = length;
    this.cost = cost;
  }

  public PathState addLiteral(int endPosition) {
    Node node = this.node;
    int mode = this.mode;
    int cost = this.cost;
    // In modes 4 and 2 a literal first needs a latch to mode 0, and only the latch's bit count is
    // added to the cost.
    if (mode == 4 || mode == 2) {
      // Low 16 bits hold the code, high 16 bits its bit count.
      int transitionCost = CostTables.LATCH_COSTS[mode][0];
      int transitionBitCount = transitionCost >> 16;
      node = node.append(transitionCost & 0xffff, transitionBitCount);
      cost += transitionBitCount;
      mode = 0;
    }
    // Example: the first byte of a run costs 18 bits and bytes two to 31 cost 8 each. Byte 32
    // (length 31) costs 18 again, byte 63 (length 62) costs 9, and the rest cost 8, so a 3-byte
    // run costs 34 bits.
    int blockCost =
        (length == 0 || length == 31) ? 18 : (length == 62) ? 9 : 8;
    PathState res = new PathState(node, mode, length + 1, cost + blockCost);
    // At 2078 bytes the run is closed at once, so the next literal starts a new block.
    return (res.length == 2078) ? res.finish(endPosition + 1) : res;
  }
  
  public PathState finish(int endPosition) {
    // With no pending run there is nothing to close, and the same instance is returned.
    if (this.length == 0) return this;
    // The block starts at endPosition minus the length; for example, endPosition 10 with length 3
    // covers bytes 7 to 9.
    Node tokens = this.node.appendBlock(endPosition - this.length, this.length);
    return new PathState(tokens, this.mode, 0, this.cost);
  }

  /**
   * Returns the length in bytes.
   */
  public int getLength() {
    return this.length;
  }

  /**
   * Returns the cost in bits.
   */
  public int getCost() {
    return this.cost;
  }

  public int getMode() {
    return this.mode;
  }

  /**
   * True when this state, after latching into the other's mode, costs no more than the other. It
   * pays 10 extra bits when the other has a pending run and this one has none or a longer one.
   */
  public boolean fits(PathState other) {
    int mode = this.mode;
    int cost = this.cost;
    int transitionCost = CostTables.LATCH_COSTS[mode][other.mode];
    int transitionBitCount = transitionCost >> 16;
    cost += transitionBitCount;
    if (other.length > 0 && (this.length == 0 || this.length > other.length)) {
      cost += 10;
    }
    return cost <= other.cost;
  }

  public PathState transition(int mode, int endPosition) {
    int cost = this.cost;
    Node node = this.node;
    // The latch is emitted only when the mode actually changes; the value below is always
    // appended.
    if (mode != this.mode) {
      int i = CostTables.LATCH_COSTS[this.mode][mode];
      int numberOfBits = i >> 16, bitsValue = i & 0xffff;
      node = node.append(bitsValue, numberOfBits);
      cost += numberOfBits;
    }
    // The value width follows the new mode: 4 bits in mode 2, otherwise 5.
    int numberOfBits = (mode == 2) ? 4 : 5;
    node = node.append(endPosition, numberOfBits);
    return new PathState(node, mode, 0, cost + numberOfBits);
  }

  public PathState copyDistance(int mode2, int endPosition) {
    int cost = this.cost;
    Node node = this.node;
    int numberOfBits = (this.mode == 2) ? 4 : 5;
    // The shift code's width follows the current mode, and the mode is kept afterwards, so the
    // shift affects only the 5-bit value that follows.
    node = node.append(
        CostTables.SHIFT_CODES[this.mode][mode2], numberOfBits);
    node = node.append(endPosition, 5);
    return new PathState(node, this.mode, 0, cost + numberOfBits + 5);
  }

  public BitArray toBitArray(byte[] data) {
    Deque<Node> nodeDeque = new LinkedList<>();
    // Nodes link newest to oldest through previous(), so the deque reverses them before writing;
    // finish closes any run that reaches the end of data.
    PathState end = this.finish(data.length);
    for (Node node = end.node; node != null; node = node.previous()) {
      nodeDeque.addFirst(node);
    }
    BitArray result = new BitArray();
    for (Node node : nodeDeque) {
      node.writeTo(result, data);
    }
    return result;
  }

  @Override
  public String toString() {
    return String.format(StringTable.get(17625), CostTables.MODE_NAMES[this.mode], this.cost, this.length);
  }
}
