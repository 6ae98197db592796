/*
 * Exposes one compile-time constant, a base URL, as a public static string.
 */
package elmebex.findyourfate.com;

public class Config {
    final public static String FIREBASE_URL = "https://sample-project.example/";
}
