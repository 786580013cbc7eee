/**
 * Custom runtime exception
 *
 */
public class FontException extends RuntimeException {

	
}
