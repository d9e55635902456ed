package torlazo.enespanol.hd.Java;

/**
 * One movie of a category node: n is its title, u its YouTube video id. Firebase fills it through
 * the empty constructor and the setters.
 */
public class Movie {

    private String n;
    private String u;

    public Movie() {
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }
}
