package name.modid.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * Opens the config screen from Mod Menu's Config button.
 */
public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Each press builds a new screen from the parent screen Mod Menu passes.
        return BattleExtrasConfigScreen::new;
    }
}
