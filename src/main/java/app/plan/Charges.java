package app.plan;

public class Charges {
}
