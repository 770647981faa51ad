package app.visitor;

/** Checked exception that a visitor's gate throws when it fails. */
public class VisitorException extends Exception {

}//class VisitorException
