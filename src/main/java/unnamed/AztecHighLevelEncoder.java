package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This produces nearly optimal encodings of text into the first-level of
 * encoding used by Aztec code.
 * <p>
 * It uses a dynamic algorithm.  For each prefix of the string, it determines
 * a set of encodings that could lead to this prefix.  We repeatedly add a
 * character and generate a new set of optimal encodings until we have read
 * through the entire input.
 */
public final class AztecHighLevelEncoder {


  /**
   * The caller's array is kept by reference, not copied, and is read again in toBitArray.
   */
  private final byte[] text;

  public AztecHighLevelEncoder(byte[] text) {
    this.text = text;
  }

  // The Latch Table shows, for each pair of Modes, the optimal method for
  // getting from one mode to another.  In the worst possible case, this can
  // be up to 14 bits.  In the best possible case, we are already there!
  // The high half-word of each entry gives the number of bits.
  // The low half-word of each entry gives the actual encoding bits.

  static final int[][] modeTransitionCosts = {
      // Upper Lower Digit Mixed Punct
      { 0, 327708, 327710, 327709, 656318 },  // Upper
      { 590318, 0, 327710, 327709, 656318 },  // Lower
      { 262158, 590300, 0, 590301, 932798 },  // Digit
      { 327709, 327708, 656318, 0, 327710 },  // Mixed
      { 327711, 656380, 656382, 656381, 0 },  // Punct
  };


  // A reverse mapping from [mode][char] to the encoding for that character
  // in that mode.  An entry of 0 indicates no mapping exists.
  private static final int[][] charModes = new int[5][256];

  static {
    // In UPPER, LOWER and DIGIT, space is code 1 and the letters or digits start at 2. For example
    // 'C' in UPPER is 2 + 2 = 4 and '7' in DIGIT is 7 + 2 = 9.
    charModes[0][' '] = 1;

    for (int ch = 'A'; ch <= 'Z'; ch++) {
      charModes[0][ch] = ch - 'A' + 2;
    }
    charModes[1][' '] = 1;
    for (int ch = 'a'; ch <= 'z'; ch++) {
      charModes[1][ch] = ch - 'a' + 2;
    }
    charModes[2][' '] = 1;
    for (int ch = '0'; ch <= '9'; ch++) {
      charModes[2][ch] = ch - '0' + 2;
    }
    // addBinaryShiftState relies on these two codes: 16 - 3 = 13 gives '.' for ". " and 16 - 4 =
    // 12 gives ',' for ", ".
    charModes[2][','] = 12;
    charModes[2]['.'] = 13;
    int[] mixedTable = {
         '\0', ' ', '\1', '\2', '\3', '\4', '\5', '\6', '\7', '\b', '\t', '\n',
         '\13', '\f', '\r', '\33', '\34', '\35', '\36', '\37', '@', '\\', '^',
         '_', '`', '|', '~', '\177'
     };
    // A byte's MIXED code is its index in mixedTable. '\0' lands at index 0, which reads as
    // unmapped.
    for(int w=0; w<28; ++w) {
       charModes[3][mixedTable[w]] = w;
    }
    int [] punctMap = {
                        '\0','\r','\0','\0','\0','\0','!','\'','#','$','%','&','\'',
                        '(',')','*','+',',','-','.','/',':',';','<','=','>','?','[',
                        ']','{','}' };
    // '\0' entries are skipped so no byte gets code 0. Indices 2 to 5 are the two-byte pair codes
    // chosen in encode.
    for(int w=0; w<31; ++w) {
       if(punctMap[w] > 0)
          charModes[4][punctMap[w]] = w;
    }
  }

  static final String[] MODE_NAMES = {
      "UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"
  };

  static final int MODE_UPPER = 0;
  static final int MODE_LOWER = 1;
  static final int MODE_DIGIT = 2;
  static final int MODE_MIXED = 3;
  static final int MODE_PUNCT = 4;



  // A map showing the available shift codes; -1 means no shift exists.
  static final int[][] shiftTable;

  static {
    // -1 marks mode pairs with no shift; only the pairs set below can shift.
    shiftTable = new int[6][6];
    for(int mm[] : shiftTable) {
       Arrays.fill(mm, -1);
    }
    shiftTable[MODE_UPPER][MODE_PUNCT]  =  0;
    shiftTable[MODE_LOWER][MODE_PUNCT]  =  0;
    shiftTable[MODE_LOWER][MODE_UPPER]  = 28;
    shiftTable[MODE_MIXED][MODE_PUNCT]  =  0;
    shiftTable[MODE_DIGIT][MODE_PUNCT]  =  0;
    shiftTable[MODE_DIGIT][MODE_UPPER]  = 15;
  }

  public com.google.zxing.common.BitArray encode() {
    // Starts from one state. Each byte, or byte pair, replaces the set with its pruned successors.
    Collection<EncoderState> states
        = Collections.singletonList(EncoderState.INITIAL_STATE);
    int hh;
   for(int aa=0 ; aa < text.length ; ++aa ) {
      // Lookahead byte, or 0 past the end, so a trailing '\r', '.', ',' or ':' is encoded on its
      // own.
      int ch = aa + 1 < text.length ? text[aa + 1] : 0;
      switch (text[aa]) {
        case '\r':
          // Pair codes: "\r\n" is 2, ". " is 3, ", " is 4 and ": " is 5. 0 means no pair.
          hh = ch == '\n' ? 2  : 0;
          break;
        case '.':
          hh = ch == ' ' ? 3 : 0;
          break;
        case ',':
          hh = ch == ' ' ? 4 : 0;
          break;
        case ':':
          hh = ch == ' ' ? 5 : 0;
          break;
        default:
          hh = 0;
          break;
      }
      if (hh > 0) {
        // the two-byte pair is encoded as one code, so its second byte is skipped
        states = addBinaryShiftStates(states, aa, hh);
        ++aa;
      }
      else {
         states = updateStatesForChar(states, aa);
      }
   }

    // The cheapest final state by bit count is rendered against the same input bytes.
    return Collections.min(states, new Comparator<EncoderState>() {
      @Override
      public int compare(EncoderState a, EncoderState b) {
        return a.getBitCount() - b.getBitCount();
      }
    }).toBitArray(text);
  }

  private Collection<EncoderState> updateStatesForChar(Iterable<EncoderState> states, int aa) {
    LinkedList<EncoderState> ll = new LinkedList<>();
    for (EncoderState ss : states) {
      addCharTransitions(ss, aa, ll);
    }
    return pruneStates(ll);
  }

  private void addCharTransitions(EncoderState state, int aa, Collection<EncoderState> result) {
    // Masking keeps bytes above 127 in the range 128 to 255 for indexing charModes.
    int currentChar = text[aa] & 0xFF;

    int charInCurrentTable = charModes[state.getMode()][currentChar];
    // inCurrentMode is true when the current mode already has this character.
    boolean inCurrentMode = charInCurrentTable > 0;

    EncoderState nextSS = null;

    for(int mm=0; mm <= 4; ++mm) {
      int nextMode = charModes[mm][currentChar];
      if(nextMode > 0) {
        if(nextSS == null) {
          // An open binary shift is closed at most once, and only when some mode can take the
          // character.
          nextSS = state.endBinaryShift(aa);
        }
        // latch only when the character is missing from the current mode,
        // except that staying in the current mode or latching to DIGIT is always tried
        if (!inCurrentMode
            || mm == state.getMode()
            || mm == MODE_DIGIT) {
          result.add(nextSS.latchAndAppend(mm, nextMode));
        }
        // shift only when the character is missing from the current mode and a shift exists
        if(!inCurrentMode
            && shiftTable[state.getMode()][mm] >= 0)
        {
           result.add(nextSS.shiftAndAppend(mm, nextMode));
        }
      }
    }

    // Binary shift is tried only when a shift is already open or the current mode has no code for
    // this byte.
    if (state.getBinaryShiftByteCount() > 0 || charModes[state.getMode()][currentChar] == 0) {
      // also try emitting the character in binary shift
      result.add(state.addBinaryShiftChar(aa));
    }
  }

  private static Collection<EncoderState> addBinaryShiftStates(Iterable<EncoderState> states,
      int realSymbolIndex, int pairCode) {
    LinkedList<EncoderState> ll = new LinkedList<>();
    for (EncoderState ssa : states) {
      addBinaryShiftState(ssa, realSymbolIndex, pairCode, ll);
    }
    return pruneStates(ll);
  }

  private static void addBinaryShiftState(EncoderState state, int realSymbolIndex, int pairCode,
                                          Collection<EncoderState> result) {

    // Every non-binary option below starts from the state with its binary shift closed at this
    // index.
    EncoderState hh = state.endBinaryShift(realSymbolIndex);
    // latch to PUNCT and emit the pair as one code
    result.add(hh.latchAndAppend(MODE_PUNCT, pairCode));

    // or shift to PUNCT, if not already there
    if (state.getMode() != MODE_PUNCT) {
      result.add(hh.shiftAndAppend(MODE_PUNCT, pairCode));
    }

    // ". " and ", " can also be written as two DIGIT codes
    if (pairCode == 3 || pairCode == 4) {
      result.add(hh.latchAndAppend(MODE_DIGIT, 16 - pairCode)
                  .latchAndAppend(MODE_DIGIT, 1));
    }

    // while a binary shift is open, both bytes may also stay in it
    if (state.getBinaryShiftByteCount() > 0) {
         // Both bytes of the pair are appended, so the caller skips the second byte.
         result.add(state.addBinaryShiftChar(realSymbolIndex).addBinaryShiftChar(realSymbolIndex + 1));
    }
  }

  /**
   * Quadratic in the number of states. The result holds no state that another one equals or beats,
   * and on a tie the earlier state is kept.
   */
  private static Collection<EncoderState> pruneStates(Iterable<EncoderState> states) {
    // Keep only states that no other state is better than or equal to.
    List<EncoderState> result = new LinkedList<>();

    for (EncoderState ss : states) {
      boolean keep = true;
      Iterator<EncoderState> simpleStateIterator = result.iterator();
      while (simpleStateIterator.hasNext()) {
        EncoderState existingSimpleState = simpleStateIterator.next();
        if (existingSimpleState.isBetterThanOrEqualTo(ss)) {
          // present in the list is better or equal
          keep = false;
          break;
        }
        // A newcomer also evicts any kept states it equals or beats before it is added.
        if (ss.isBetterThanOrEqualTo(existingSimpleState)) {
          // Current state is better
          simpleStateIterator.remove();
        }
      }
      if (keep) {
        result.add(ss);
      }
    }

    return result;
  }
}
