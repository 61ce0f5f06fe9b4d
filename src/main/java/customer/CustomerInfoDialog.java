package customer;

public class CustomerInfoDialog {
}
