/*
 * Plain holder pairing an int type with a string word.
 */
package mn.chandmani.nbaquiz.extra;

public class Word {
    public int type;
    public String word;
}
