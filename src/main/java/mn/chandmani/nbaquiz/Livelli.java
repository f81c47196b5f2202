/*
 * Static level tables read in parallel by level index: at each index, name, type and zuragId
 * describe the same level, so all three must keep the same length and order. useg holds the 26
 * letters A to Z.
 */
package mn.chandmani.nbaquiz;

/**
 * The levels: each index gives an answer (upper case, at most 14 characters), its type and its
 * picture. useg holds the letters that fill the keyboard's spare keys.
 */
public class Livelli {
    public static final String[] name = {
            "KOBE BRYANT", "PHIL JACKSON", "LAKERS", "STAPLES CENTER", "JORDAN",
            "CURRY", "POPOVICH", "CELTICS", "GARDEN", "BIRD"};

    /**
     * Shown upper-cased on the play screen, so player appears as PLAYER.
     */
    public static final String[] type = {
            "player", "coach", "club", "stadium", "legend",
            "player", "coach", "club", "stadium", "legend"};

    public static final int[] zuragId = {
            R.drawable.level1, R.drawable.level2, R.drawable.level3, R.drawable.level4,
            R.drawable.level5, R.drawable.level6, R.drawable.level7, R.drawable.level8,
            R.drawable.level9, R.drawable.level10};

    public static final String[] useg = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
}
