/*
 * Unchecked exception that inverse throws when the determinant is zero.
 */
package a.kindeep.matrixsolver;

public class InverseDoesNotExistException extends RuntimeException {
}
