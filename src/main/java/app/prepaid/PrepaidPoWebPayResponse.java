package app.prepaid;

/**
 * Reply that opens the prepaid web pay page; the caller acts on its arrival.
 */
public class PrepaidPoWebPayResponse {
}
