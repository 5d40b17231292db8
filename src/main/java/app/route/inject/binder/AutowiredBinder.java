package app.route.inject.binder;

/**
 * The generated "$$ARouter$$Autowired" helper of one class, which fills that class's fields.
 */
public interface AutowiredBinder {
    void inject(Object target);
}
