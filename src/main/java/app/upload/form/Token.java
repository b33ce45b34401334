package app.upload.form;

/**
 * The upload token the server issued for one upload; sent as the "token" field.
 */
public final class Token {
    public final String value;

    public Token(String value) {
        this.value = value;
    }
}
