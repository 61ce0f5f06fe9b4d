package servicecard;

public class ServiceCardDialog {
}
