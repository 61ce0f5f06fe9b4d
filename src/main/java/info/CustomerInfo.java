package info;

public class CustomerInfo {
}
