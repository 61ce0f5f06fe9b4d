package product;

public interface ProductSelectListener {
}
