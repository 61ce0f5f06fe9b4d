package order;

public class Product {
}
